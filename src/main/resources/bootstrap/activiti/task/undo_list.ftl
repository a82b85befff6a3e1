<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>待办任务</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>待办任务</h1>
<p><a href="${ctx}/">首页</a> | <a href="${ctx}/activiti/task/done_list">已办任务</a></p>
<p>状态 <select id="status" onchange="tasks.load({ status: this.value })"><option value="">全部</option><option value="待审批">待审批</option></select></p>
<div id="tasks"></div>
<script>
var tasks = grid(document.getElementById('tasks'), '/activiti/task/undo_grid', [['taskName', '任务'], ['processName', '流程'],
	[function (r) { return dateText(r.createTime); }, '到达时间']], function (r) {
	return '<a href="' + ctx + '/activiti/task/undo/' + esc(r.id) + '">办理</a> '
		+ '<a href="' + ctx + '/activiti/processdef/instance_imgage/' + esc(r.processInstanceId) + '" target="_blank">流程图</a>';
});
tasks.load();
</script>
</body>
</html>
