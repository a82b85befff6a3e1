<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>流程模型</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
<style>#categories ul { display: inline; padding: 0 } #categories li { display: inline-block; margin-right: 1em }</style>
</head>
<body>
<h1>流程模型</h1>
<p><a href="${ctx}/">首页</a> | <a href="${ctx}/activiti/flowmodel/add">新增流程模型</a></p>
<p id="msg"></p>
<div>分类: <span id="categories"></span></div>
<form id="search" onsubmit="models.load(this);return false">名称 <input name="name"> 分类 <input name="category" id="category"> <button type="submit">查询</button></form>
<div id="models"></div>

<h2>已发布版本 <span id="versionKey"></span></h2>
<div id="versions"></div>

<script>
var models = grid(document.getElementById('models'), '/activiti/flowmodel/grid', [['name', '名称'], ['key', 'KEY'], ['category', '分类'], ['version', '版本'],
	[function (r) { return dateText(r.lastUpdateTime); }, '更新时间']], function (r) {
	var id = esc(r.id);
	return '<a href="' + ctx + '/activiti/flowmodel/modify/' + id + '">编辑</a> '
		+ '<button type="button" onclick="act(\'/activiti/flowmodel/publish/' + id + '\')">发布</button> '
		+ '<button type="button" onclick="showVersions(\'' + esc(r.key) + '\')">版本</button> '
		+ '<button type="button" onclick="if(confirm(\'删除模型?\'))act(\'/activiti/flowmodel/delete/' + id + '?delDeployment=0\')">删除</button> '
		+ '<button type="button" onclick="if(confirm(\'删除模型及其全部部署?\'))act(\'/activiti/flowmodel/delete/' + id + '?delDeployment=1\')">删除(含部署)</button>';
});
var versions = grid(document.getElementById('versions'), '/activiti/processdef/deployment_grid', [['id', '流程定义'], ['deploymentId', '部署ID'], ['name', '名称'], ['version', '版本'],
	[function (r) { return r.status == 1 ? '启用' : '暂停'; }, '状态'],
	[function (r) {
		var d = esc(r.deploymentId);
		return '<input id="s_' + d + '" size="10"> 至 <input id="e_' + d + '" size="10"> <button type="button" onclick="saveDate(\'' + d + '\')">保存</button>';
	}, '有效期(yyyy-MM-dd[ HH:mm:ss])']], function (r) {
	var id = esc(r.id), d = esc(r.deploymentId);
	return '<button type="button" onclick="act(\'/activiti/processdef/start/' + id + '\')">启用</button> '
		+ '<button type="button" onclick="act(\'/activiti/processdef/stop/' + id + '\')">暂停</button> '
		+ '<a href="' + ctx + '/activiti/processdef/img/' + d + '" target="_blank">流程图</a> '
		+ '<a href="' + ctx + '/activiti/processdef/config_form/' + d + '">配置表单</a> '
		+ '<a href="' + ctx + '/activiti/processdef/config_operator/' + d + '">配置审批人</a> '
		+ '<a href="' + ctx + '/activiti/deployment/start/' + d + '">发起</a> '
		+ '<button type="button" onclick="if(confirm(\'删除部署?\'))act(\'/activiti/deployment/delete/' + d + '?cascade=1\')">删除</button>';
});
function showVersions(key) {
	document.getElementById('versionKey').textContent = key;
	versions.load({ key: key });
}
/* 操作后刷新两个表格(停留在当前页) */
function act(url) {
	post(url).then(function (m) {
		done(m, function () { models.load(null, models.start); if (versions.rows) versions.load(null, versions.start); });
	});
}
function saveDate(d) {
	post('/activiti/processdef/savedate', { deploymentId: d, startTime: document.getElementById('s_' + d).value,
		endTime: document.getElementById('e_' + d).value }).then(function (m) { done(m); });
}
tree(document.getElementById('categories'), '/activiti/flowmodel/category_tree', {}, function (n) {
	document.getElementById('category').value = n.id;
	models.load(document.getElementById('search'));
});
models.load();
</script>
</body>
</html>
