<#assign iconView = true>
<#include "sqldatasource_list.ftl">
