<#-- vform/flowmodel/modify/{id} 返回的视图: 与新增同一页面 -->
<#include "../flowmodel_form.ftl">
