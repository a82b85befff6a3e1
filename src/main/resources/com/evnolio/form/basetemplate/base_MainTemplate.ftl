<#-- 主表区块(编辑): 主表记录的id放在隐藏项 <表码>_id -->
<#assign code = baseForm.baseFormCode d = "$">
<fieldset class="main-block">
<legend>${(baseTemplate.labelName!baseForm.baseFormName)?html}</legend>
<input type="hidden" name="${code}_id" value="${d}{(formData.${code}.id)!}">
<table>
<#list templateFieldList as f><#assign tf = f.templateField>
<tr<#if f.formField.viewType == 10> hidden</#if>><th>${(tf.labelName!f.formField.fieldName)?html}<#if (tf.isRequire!0) == 1><span class="req">*</span></#if></th><td>${f.formHtml}<#if (tf.writeTip!"")?has_content> <small>${tf.writeTip?html}</small></#if></td></tr>
</#list>
</table>
</fieldset>
