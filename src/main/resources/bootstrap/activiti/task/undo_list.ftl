<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>待办任务</title>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>待办任务</h1>
<p><a href="${ctx}/">首页</a> | <a href="${ctx}/activiti/task/done_list">已办任务</a></p>
<p>状态 <select id="status" onchange="tasks.start=0;load()"><option value="">全部</option><option value="待审批">待审批</option></select></p>
<table border="1">
<thead><tr><th>任务</th><th>流程</th><th>到达时间</th><th>操作</th></tr></thead>
<tbody id="tasks"></tbody>
</table>
<div id="tasks_pager"></div>
<script>
var ctx = '${ctx}';
var tasks = { body: 'tasks', url: ctx + '/activiti/task/undo_grid', cells: function (r) {
	return [esc(r.taskName), esc(r.processName), wfDate(r.createTime),
		'<a href="' + ctx + '/activiti/task/undo/' + esc(r.id) + '">办理</a> '
		+ '<a href="' + ctx + '/activiti/processdef/instance_imgage/' + esc(r.processInstanceId) + '" target="_blank">流程图</a>'];
} };
function load() {
	tasks.params = { status: document.getElementById('status').value };
	wfGrid(tasks);
}
load();
</script>
</body>
</html>
