<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>已办任务</title>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>已办任务</h1>
<p><a href="${ctx}/">首页</a> | <a href="${ctx}/activiti/task/undo_list">待办任务</a></p>
<table border="1">
<thead><tr><th>任务</th><th>流程</th><th>开始时间</th><th>完成时间</th><th>操作</th></tr></thead>
<tbody id="tasks"></tbody>
</table>
<div id="tasks_pager"></div>
<script>
var ctx = '${ctx}';
var tasks = { body: 'tasks', url: ctx + '/activiti/task/done_grid', cells: function (r) {
	return [esc(r.taskName), esc(r.processName), wfDate(r.startTime), wfDate(r.endTime),
		'<button type="button" onclick="wfPost(ctx+\'/activiti/task/call_back/' + esc(r.id) + '\',{},wfDone(function(){wfGrid(tasks)}))">撤回</button> '
		+ '<a href="' + ctx + '/activiti/processdef/instance_img/' + esc(r.processInstanceId) + '" target="_blank">流程图</a>'];
} };
wfGrid(tasks);
</script>
</body>
</html>
