<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择审批人</title>
</head>
<body>
<h1>选择审批人</h1>
<#assign type = (nodeOperator.targetType)!0>
<p>类型 <select id="targetType">
<#list ['人员', '分部', '部门', '角色'] as label><option value="${label?index}"<#if type == label?index> selected</#if>>${label}</option></#list>
</select></p>
<p>审批人 <input id="targetText" value="${((nodeOperator.targetText)!'')?html}"></p>
<p>审批人ID(逗号分隔) <input id="targetValue" value="${(operatorVal!'')?html}"></p>
<p><button type="button" onclick="ok()">确定</button> <button type="button" onclick="window.close()">取消</button></p>
<script>
function ok() {
	var type = document.getElementById('targetType').value, text = document.getElementById('targetText').value,
		value = document.getElementById('targetValue').value;
	if (window.opener && window.opener.setOperator) window.opener.setOperator(type, text, value);
	window.close();
}
</script>
</body>
</html>
