<#-- vform 模块的流程模型新增/修改: 与流程模块同一页面, 只是地址不同 -->
<#assign base = "/vform/flowmodel">
<#include "flowmodel/flowmodel_form.ftl">
