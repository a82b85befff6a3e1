<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>配置审批人</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>配置审批人</h1>
<p>流程部署 ${deploymentId?html} <a href="${ctx}/activiti/processdef/img/${deploymentId}" target="_blank">流程图</a></p>
<p id="msg"></p>
<div id="nodes"></div>
<p><button type="button" onclick="save()">保存</button>
<button type="button" onclick="if(confirm('清除全部审批人?'))act('/activiti/nodeoperator/delete_all',{deploymentId:deploymentId})">全部清除</button>
<a href="${ctx}/activiti/flowmodel/index">返回</a></p>
<script>
var deploymentId = '${deploymentId?js_string}', types = ['人员', '分部', '部门', '角色'], editing;
var nodes = grid(document.getElementById('nodes'), '/activiti/processdef/nodeoperator_grid', [['nodeName', '节点'], [function (r) {
	return '<select id="type_' + esc(r.nodeId) + '">' + types.map(function (t, i) { return '<option value="' + i + '"' + (r.targetType == i ? ' selected' : '') + '>' + t + '</option>'; }).join('') + '</select>';
}, '类型'], [function (r) {
	return '<input id="text_' + esc(r.nodeId) + '" value="' + esc(r.targetText) + '">';
}, '审批人'], [function (r) {
	return '<input id="value_' + esc(r.nodeId) + '" class="node" data-node="' + esc(r.nodeId) + '" value="' + esc(r.targetValue) + '">';
}, '审批人ID(逗号分隔)']], function (r) {
	return '<button type="button" onclick="config(\'' + esc(r.nodeId) + '\',\'' + esc(r.operatorId || '') + '\')">选择</button>'
		+ (r.operatorId ? ' <button type="button" onclick="act(\'/activiti/nodeoperator/delete\',{id:\'' + esc(r.operatorId) + '\'})">删除</button>' : '');
}, 1000);
function act(url, data) {
	post(url, data).then(function (m) { done(m, function () { nodes.load(); }); });
}
function config(node, operatorId) {
	editing = node;
	window.open(ctx + '/activiti/nodeoperator/config?' + new URLSearchParams({ id: operatorId,
		operatorText: document.getElementById('text_' + node).value, operatorVal: document.getElementById('value_' + node).value }),
		'operator', 'width=500,height=300');
}
/* 由审批人选择窗口(nodeoperator/config)调用 */
function setOperator(type, text, value) {
	document.getElementById('type_' + editing).value = type;
	document.getElementById('text_' + editing).value = text;
	document.getElementById('value_' + editing).value = value;
}
function save() {
	var data = {};
	document.querySelectorAll('input.node').forEach(function (i) {
		var n = i.getAttribute('data-node');
		if (i.value) data[n] = { targetType: document.getElementById('type_' + n).value, targetText: document.getElementById('text_' + n).value || i.value, targetValue: i.value };
	});
	act('/activiti/nodeoperator/save', { deploymentId: deploymentId, dataJson: JSON.stringify(data) });
}
nodes.load({ deploymentId: deploymentId });
</script>
</body>
</html>
