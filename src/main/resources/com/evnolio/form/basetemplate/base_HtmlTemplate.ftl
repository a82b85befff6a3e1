<#-- 元素模板(编辑): 每种控件类型一个输入项; 输出的是生成页面的FreeMarker源码, value为运行时表达式 -->
<#assign o = "<#" c = "</#" vt = formField.viewType tf = fieldDto.templateField n = baseForm.baseFormCode + "_" + fieldDto.viewCode>
<#assign ro = (tf.isEdit!1) == 0 rule = false>
<#list selectDataList![] as s><#if s.isSelect!false><#assign rule = true></#if></#list>
<#assign a>name="${n}"<#if (fieldDto.isDetail!0) == 1> ${fieldDto.detailRowValue!}</#if><#if (tf.isRequire!0) == 1> data-require="1"</#if> ${extendAttr!}</#assign>
<#if vt == 1><input type="number" step="any" ${a} value="${value}"<#if ro> readonly</#if>>
<#elseif vt == 2 || vt == 3><textarea ${a}<#if ro> readonly</#if>>${value}</textarea>
<#elseif vt == 4><input type="date" ${a} value="${value}"<#if ro> readonly</#if>>
<#elseif (vt == 6 || vt == 7) && (formField.datasourceType!0) != 3><span class="options"><input type="hidden" ${a} value="${value}"><#list selectDataList![] as s><#if !rule || s.isSelect!false><label><input type="${(vt == 6)?then('checkbox', 'radio" name="' + n + '_r')}" value="${s.value?c}" onchange="formCheck(this)"<#if ro> disabled</#if> ${o}if (",${value},")?contains(",${s.value?c},")>checked${c}if>>${s.labelName?html}</label></#if></#list></span>
<#elseif vt == 5 || vt == 6 || vt == 7><#if ro><input type="hidden" ${a} value="${value}"></#if><select <#if ro>disabled<#else>${a}</#if><#if (formField.datasourceType!0) == 3> data-src="/form/sqldatasource/sqlselect?fieldId=${formField.id}" data-value="${value}"</#if>><option value=""></option><#list selectDataList![] as s><#if !rule || s.isSelect!false><option value="${s.value?c}" ${o}if "${value}" == "${s.value?c}">selected${c}if>>${s.labelName?html}</option></#if></#list></select>
<#elseif vt == 8><span class="upload"><input type="hidden" ${a} value="${value}"><input type="hidden" name="${n}_file" value=""><span class="files"></span><#if !ro><input type="file" onchange="formUpload(this)"></#if></span>
<#elseif vt == 10><input type="hidden" ${a} value="${value}">
<#elseif vt == 11 || vt == 12><span class="pick"><input type="hidden" ${a} value="${value}"><input type="text" readonly value="${rawtext!}"><#if !ro><button type="button" onclick="formPick(this, '/form/formfield/${(vt == 11)?then("fieldtree?formFieldId=", "fieldgrid?id=")}${formField.id}')">选择</button></#if></span>
<#else><input type="text" ${a} value="${value}"<#if ro> readonly</#if><#if vt == 9> data-source="${(sqlDatasource.sourceCode)!}"</#if>>
</#if>
