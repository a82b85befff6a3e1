<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>流程监控</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>流程监控</h1>
<p><a href="${ctx}/">首页</a></p>
<p id="msg"></p>
<div id="instances"></div>
<script>
var states = { 0: '已结束', 1: '运行中', 2: '已暂停' };
var instances = grid(document.getElementById('instances'), '/activiti/processinstance/grid', [['processName', '流程名称'], ['procdefid', '流程定义'],
	['startUserName', '发起人'], ['startTime', '发起时间'], ['endTime', '结束时间'], [function (r) { return states[r.status]; }, '状态']], function (r) {
	var id = esc(r.id);
	return (r.status != 0 ? '<button type="button" onclick="act(\'stop\',\'' + id + '\')">暂停</button> '
			+ '<button type="button" onclick="act(\'start\',\'' + id + '\')">激活</button> '
			+ '<button type="button" onclick="if(confirm(\'强制结束?\'))act(\'end\',\'' + id + '\')">结束</button> '
			+ '<a href="' + ctx + '/activiti/processdef/instance_imgage/' + id + '" target="_blank">当前节点</a> ' : '')
		+ '<a href="' + ctx + '/activiti/processdef/instance_img/' + id + '" target="_blank">流程图</a> '
		+ '<button type="button" onclick="if(confirm(\'删除实例及历史?\'))act(\'delete\',\'' + id + '\')">删除</button>';
});
function act(op, id) {
	post('/activiti/processinstance/' + op + '/' + id).then(function (m) { done(m, function () { instances.load(null, instances.start); }); });
}
instances.load();
</script>
</body>
</html>
