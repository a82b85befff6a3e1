<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>字段显示规则</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>字段显示规则 - ${((templateField.labelName)!formField.fieldName)?html} (${formField.fieldCode?html})</h2>
<form id="ruleForm">
<input type="hidden" name="templateFieldId" value="${templateField.id}">
<#if sqlDto??>
<p>SQL条件(where之后的部分)</p>
<textarea name="sqlWhere" rows="4" cols="80">${((sqlDto.dataSourceFieldShowRule.value)!)?html}</textarea>
<p>数据源: ${((sqlDto.sqlDatasource.sqlValue)!)?html}</p>
<#elseif selectList??>
<p>只显示选中的选项(都不选则全部显示)</p>
<#list selectList as s><label><input type="checkbox" name="selectValue" value="${s.value?c}"<#if s.isSelect!false> checked</#if>>${s.labelName?html}</label> </#list>
<#else>
<p>只有下拉、复选、单选字段可配置显示规则</p>
</#if>
<p><button type="button" onclick="post('/form/templatefield/saveshowrule', this.form).then(done)">保存</button> <a href="javascript:history.back()">返回</a></p>
</form>
<p id="msg"></p>
</body>
</html>
