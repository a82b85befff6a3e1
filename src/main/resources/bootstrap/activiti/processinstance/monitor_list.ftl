<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>流程监控</title>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>流程监控</h1>
<p><a href="${ctx}/">首页</a></p>
<table border="1">
<thead><tr><th>流程名称</th><th>流程定义</th><th>发起人</th><th>发起时间</th><th>结束时间</th><th>状态</th><th>操作</th></tr></thead>
<tbody id="instances"></tbody>
</table>
<div id="instances_pager"></div>
<script>
var ctx = '${ctx}', states = { 0: '已结束', 1: '运行中', 2: '已暂停' };
var instances = { body: 'instances', url: ctx + '/activiti/processinstance/grid', cells: function (r) {
	var id = esc(r.id), running = r.status != 0;
	return [esc(r.processName), esc(r.procdefid), esc(r.startUserName), r.startTime, r.endTime, states[r.status],
		(running ? '<button type="button" onclick="act(\'stop\',\'' + id + '\')">暂停</button> '
			+ '<button type="button" onclick="act(\'start\',\'' + id + '\')">激活</button> '
			+ '<button type="button" onclick="if(confirm(\'强制结束?\'))act(\'end\',\'' + id + '\')">结束</button> '
			+ '<a href="' + ctx + '/activiti/processdef/instance_imgage/' + id + '" target="_blank">当前节点</a> ' : '')
		+ '<a href="' + ctx + '/activiti/processdef/instance_img/' + id + '" target="_blank">流程图</a> '
		+ '<button type="button" onclick="if(confirm(\'删除实例及历史?\'))act(\'delete\',\'' + id + '\')">删除</button>'];
} };
function act(op, id) {
	wfPost(ctx + '/activiti/processinstance/' + op + '/' + id, {}, wfDone(function () { wfGrid(instances); }));
}
wfGrid(instances);
</script>
</body>
</html>
