<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>流程模型</title>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>流程模型</h1>
<p><a href="${ctx}/">首页</a> | <a href="${ctx}/activiti/flowmodel/add">新增流程</a></p>
<p>分类: <span id="categories"></span></p>
<p>名称 <input id="name"> 分类 <input id="category"> <button type="button" onclick="models.start=0;loadModels()">查询</button></p>
<table border="1">
<thead><tr><th>名称</th><th>KEY</th><th>分类</th><th>版本</th><th>更新时间</th><th>操作</th></tr></thead>
<tbody id="models"></tbody>
</table>
<div id="models_pager"></div>

<h2>已发布版本 <span id="versionKey"></span></h2>
<table border="1">
<thead><tr><th>流程定义</th><th>部署ID</th><th>名称</th><th>版本</th><th>状态</th><th>有效期(yyyy-MM-dd[ HH:mm:ss])</th><th>操作</th></tr></thead>
<tbody id="versions"></tbody>
</table>
<div id="versions_pager"></div>

<script>
var ctx = '${ctx}';
var models = { body: 'models', url: ctx + '/activiti/flowmodel/grid', cells: function (r) {
	var id = esc(r.id);
	return [esc(r.name), esc(r.key), esc(r.category), esc(r.version), wfDate(r.lastUpdateTime),
		'<a href="' + ctx + '/activiti/flowmodel/modify/' + id + '">编辑</a> '
		+ '<button type="button" onclick="act(\'/activiti/flowmodel/publish/' + id + '\')">发布</button> '
		+ '<button type="button" onclick="showVersions(\'' + esc(r.key) + '\')">版本</button> '
		+ '<button type="button" onclick="if(confirm(\'删除模型?\'))act(\'/activiti/flowmodel/delete/' + id + '?delDeployment=0\')">删除</button> '
		+ '<button type="button" onclick="if(confirm(\'删除模型及其全部部署?\'))act(\'/activiti/flowmodel/delete/' + id + '?delDeployment=1\')">删除(含部署)</button>'];
} };
var versions = { body: 'versions', url: ctx + '/activiti/processdef/deployment_grid', cells: function (r) {
	var id = esc(r.id), d = esc(r.deploymentId);
	return [id, d, esc(r.name), r.version, r.status == 1 ? '启用' : '暂停',
		'<input id="s_' + d + '" size="10"> 至 <input id="e_' + d + '" size="10"> <button type="button" onclick="saveDate(\'' + d + '\')">保存</button>',
		'<button type="button" onclick="act(\'/activiti/processdef/start/' + id + '\')">启用</button> '
		+ '<button type="button" onclick="act(\'/activiti/processdef/stop/' + id + '\')">暂停</button> '
		+ '<a href="' + ctx + '/activiti/processdef/img/' + d + '" target="_blank">流程图</a> '
		+ '<a href="' + ctx + '/activiti/processdef/config_form/' + d + '">配置表单</a> '
		+ '<a href="' + ctx + '/activiti/processdef/config_operator/' + d + '">配置审批人</a> '
		+ '<a href="' + ctx + '/activiti/deployment/start/' + d + '">发起</a> '
		+ '<button type="button" onclick="if(confirm(\'删除部署?\'))act(\'/activiti/deployment/delete/' + d + '?cascade=1\')">删除</button>'];
} };
function loadModels() {
	models.params = { name: document.getElementById('name').value, category: document.getElementById('category').value };
	wfGrid(models);
}
function showVersions(key) {
	document.getElementById('versionKey').textContent = key;
	versions.params = { key: key };
	versions.start = 0;
	wfGrid(versions);
}
function act(url) {
	wfPost(ctx + url, {}, wfDone(function () { loadModels(); if (versions.params) wfGrid(versions); }));
}
function saveDate(d) {
	wfPost(ctx + '/activiti/processdef/savedate', { deploymentId: d, startTime: document.getElementById('s_' + d).value,
		endTime: document.getElementById('e_' + d).value }, wfDone());
}
wfPost(ctx + '/activiti/flowmodel/category_tree', {}, function (list) {
	document.getElementById('categories').innerHTML = list.map(function (c) {
		return '<a href="#" onclick="document.getElementById(\'category\').value=\'' + esc(c.id) + '\';models.start=0;loadModels();return false">' + esc(c.text) + '</a>';
	}).join(' | ');
});
loadModels();
</script>
</body>
</html>
