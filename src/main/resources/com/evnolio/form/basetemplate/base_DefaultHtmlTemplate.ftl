<#-- 默认值控件(模板字段列表中编辑默认值): value为默认值本身 -->
<#assign vt = formField.viewType v = value!"">
<#if vt == 5 || vt == 6 || vt == 7><select name="${baseForm.baseFormCode}_${fieldDto.viewCode}" ${extendAttr!}><option value=""></option><#list selectDataList![] as s><option value="${s.value?c}"<#if v == s.value?c> selected</#if>>${s.labelName?html}</option></#list></select>
<#else><input type="${(vt == 4)?then('date', 'text')}" name="${baseForm.baseFormCode}_${fieldDto.viewCode}" value="${v?html}" ${extendAttr!}>
</#if>
