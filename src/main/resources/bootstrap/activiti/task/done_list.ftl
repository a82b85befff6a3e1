<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>已办任务</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>已办任务</h1>
<p><a href="${ctx}/">首页</a> | <a href="${ctx}/activiti/task/undo_list">待办任务</a></p>
<p id="msg"></p>
<div id="tasks"></div>
<script>
var tasks = grid(document.getElementById('tasks'), '/activiti/task/done_grid', [['taskName', '任务'], ['processName', '流程'],
	[function (r) { return dateText(r.startTime); }, '开始时间'], [function (r) { return dateText(r.endTime); }, '完成时间']], function (r) {
	return '<button type="button" onclick="recall(\'' + esc(r.id) + '\')">撤回</button> '
		+ '<a href="' + ctx + '/activiti/processdef/instance_img/' + esc(r.processInstanceId) + '" target="_blank">流程图</a>';
});
function recall(id) {
	post('/activiti/task/call_back/' + id).then(function (m) { done(m, function () { tasks.load(null, tasks.start); }); });
}
tasks.load();
</script>
</body>
</html>
