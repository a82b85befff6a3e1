<#-- 明细区块(编辑): 已有行由formData生成, 新行由行模板(JS)生成; <表码>_DETAIL_DATAIDS 为提交的行号 -->
<#assign code = baseForm.baseFormCode tc = baseForm.tableCode?lower_case d = "$" o = "<#" c = "</#">
<#assign del = (baseTemplate.canDelete!1) == 1>
<fieldset class="detail-block" data-max="${baseTemplate.maxValue!0}" data-next="${d}{((formData.${code})![])?size}">
<legend>${(baseTemplate.labelName!baseForm.baseFormName)?html}</legend>
<input type="hidden" class="detail-ids" name="${code}_DETAIL_DATAIDS" value="${o}list (formData.${code})![] as r>${d}{r_index}${o}sep>,${c}list>">
<table>
<thead><tr><#list templateFieldList as f><th<#if f.formField.viewType == 10> hidden</#if>>${(f.templateField.labelName!f.formField.fieldName)?html}<#if (f.templateField.isRequire!0) == 1><span class="req">*</span></#if></th></#list><th></th></tr></thead>
<tbody>
${o}list (formData.${code})![] as ${tc}>
<tr data-row="${d}{${tc}_index}"><#list templateFieldList as f><td<#if f.formField.viewType == 10> hidden</#if>>${f.detailFormHtml}</td></#list><td><input type="hidden" name="${code}_id_${d}{${tc}_index}" value="${d}{${tc}.id}"><#if del><button type="button" onclick="formDelRow(this)">删除</button></#if></td></tr>
${c}list>
</tbody>
</table>
<#if (baseTemplate.canAdd!1) == 1><button type="button" onclick="formAddRow(this)">添加行</button></#if>
<script type="text/template" class="row-template"><tr data-row="$[rowvalue]"><#list templateFieldList as f><td<#if f.formField.viewType == 10> hidden</#if>>${f.formHtml}</td></#list><td><#if del><button type="button" onclick="formDelRow(this)">删除</button></#if></td></tr></script>
</fieldset>
