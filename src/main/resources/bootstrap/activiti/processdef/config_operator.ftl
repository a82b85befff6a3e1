<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>配置审批人</title>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>配置审批人</h1>
<p>流程部署 ${deploymentId?html} <a href="${ctx}/activiti/processdef/img/${deploymentId}" target="_blank">流程图</a></p>
<table border="1">
<thead><tr><th>节点</th><th>类型</th><th>审批人</th><th>审批人ID(逗号分隔)</th><th>操作</th></tr></thead>
<tbody id="nodes"></tbody>
</table>
<p><button type="button" onclick="save()">保存</button>
<button type="button" onclick="if(confirm('清除全部审批人?'))wfPost(ctx+'/activiti/nodeoperator/delete_all',{deploymentId:deploymentId},wfDone(load))">全部清除</button>
<a href="${ctx}/activiti/flowmodel/index">返回</a></p>
<script>
var ctx = '${ctx}', deploymentId = '${deploymentId?js_string}', types = ['人员', '分部', '部门', '角色'], editing;
function load() {
	wfGrid({ body: 'nodes', url: ctx + '/activiti/processdef/nodeoperator_grid', limit: 1000, params: { deploymentId: deploymentId },
		cells: function (r) {
			var n = esc(r.nodeId);
			return [esc(r.nodeName),
				'<select id="type_' + n + '">' + types.map(function (t, i) { return '<option value="' + i + '"' + (r.targetType == i ? ' selected' : '') + '>' + t + '</option>'; }).join('') + '</select>',
				'<input id="text_' + n + '" value="' + esc(r.targetText) + '">',
				'<input id="value_' + n + '" class="node" data-node="' + n + '" value="' + esc(r.targetValue) + '">',
				'<button type="button" onclick="config(\'' + n + '\',\'' + esc(r.operatorId || '') + '\')">选择</button>'
				+ (r.operatorId ? ' <button type="button" onclick="wfPost(ctx+\'/activiti/nodeoperator/delete\',{id:\'' + esc(r.operatorId) + '\'},wfDone(load))">删除</button>' : '')];
		} });
}
function config(node, operatorId) {
	editing = node;
	window.open(ctx + '/activiti/nodeoperator/config?' + new URLSearchParams({ id: operatorId,
		operatorText: document.getElementById('text_' + node).value, operatorVal: document.getElementById('value_' + node).value }),
		'operator', 'width=500,height=300');
}
/* called by the nodeoperator/config window */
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
	wfPost(ctx + '/activiti/nodeoperator/save', { deploymentId: deploymentId, dataJson: JSON.stringify(data) }, wfDone(load));
}
load();
</script>
</body>
</html>
