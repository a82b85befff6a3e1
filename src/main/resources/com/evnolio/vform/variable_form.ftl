<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单元格</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<#assign v = formData.variable>
<h1>单元格 - ${(formData.textMap['variableListId'])!?html}</h1>
<form id="varForm" onsubmit="post('/vform/variable/save', this).then(function (m) { done(m, saved); });return false">
	<input type="hidden" name="variable_id" value="${v.id!}">
	<input type="hidden" name="variable_list_id" value="${v.listId!}">
	<p>变量名称 <input name="variable_var_name" value="${v.varName!?html}"></p>
	<p>变量代码 <input name="variable_var_code" value="${v.varCode!?html}"></p>
	<p>类型 <select name="variable_var_type">
		<option value="0">常量/表达式</option>
		<option value="1"<#if (v.varType!0) == 1> selected</#if>>SQL</option>
	</select></p>
	<p>值<br><textarea name="variable_var_value" rows="4" cols="60">${v.varValue!?html}</textarea><br>
		<small>常量如 10；表达式如 ${r"${form.a + 1}"}、${r"${sumRow(form,0)}"}、${r"${sumCol(form,1)}"}；
		SQL 以小写 select 开头，可用 ${r"#{请求参数}"} 与 ${r"#{先前单元格代码}"}</small></p>
	<p>行 <input name="variable_row_value" size="3" value="${v.rowValue!(RequestParameters.row!)}">
		列 <input name="variable_col_value" size="3" value="${v.colValue!(RequestParameters.col!)}"></p>
	<p>备注 <input name="variable_remark" value="${v.remark!?html}"></p>
	<button type="submit">保存</button>
</form>
<p><a href="${ctx}/vform/dynamicList/edit/${v.listId!}">返回布局</a></p>
<script>
/* 保存成功: 提示后回到布局 */
function saved(m) {
	alert(m.msg);
	location.href = ctx + '/vform/dynamicList/edit/${v.listId!}';
}
</script>
</body>
</html>
