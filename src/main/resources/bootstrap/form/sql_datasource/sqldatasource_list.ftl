<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据源</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>数据源</h2>
<a href="${ctx}/form/sqldatasource/sqldatasource_list">列表</a> | <a href="${ctx}/form/sqldatasource/icon_view">图标</a>
<table><tr valign="top">
<td width="260">
  <h3>数据源分类</h3>
  <div id="modelTree"></div>
  <a href="${ctx}/form/datasourcemodel/add">新分类</a>
  <span id="modelOps" hidden><a id="modelModify" href="#">修改分类</a> <button type="button" id="modelDelete">删除分类</button></span>
</td>
<td>
  <form id="search">
    名称 <input name="sourceName"> <input type="hidden" name="modelId">
    <button type="submit">查询</button> <a href="${ctx}/form/sqldatasource/add">新增数据源</a>
  </form>
  <div id="grid"></div>
</td>
</tr></table>
<script>
var search = document.getElementById('search'), iconView = ${(iconView!false)?c};
function ops(r) {
	return '<a href="' + ctx + '/form/sqldatasource/modify/' + r.id + '">修改</a> '
		+ '<a href="' + ctx + '/form/sqldatasource/view?id=' + r.id + '">预览</a> '
		+ '<button onclick="del(\'' + r.id + '\')">删除</button>';
}
var g = grid(document.getElementById('grid'), '/form/sqldatasource/grid', [['sourceName', '数据源名称'], ['viewType', '展示类型'], ['remark', '备注']], ops);
function load(params) {
	g.load(params).then(function () {
		if (iconView) document.querySelector('#grid table').outerHTML = g.rows.map(function (r) {
			return '<div style="display:inline-block;width:150px;margin:6px;text-align:center"><div style="font-size:40px">&#128451;</div>' + esc(r.sourceName) + '<br>' + ops(r) + '</div>';
		}).join('');
	});
}
tree(document.getElementById('modelTree'), '/form/datasourcemodel/tree', {}, function (n) {
	search.modelId.value = n.id;
	document.getElementById('modelOps').hidden = false;
	document.getElementById('modelModify').href = ctx + '/form/datasourcemodel/modify/' + n.id;
	load(search);
});
document.getElementById('modelDelete').onclick = function () {
	if (confirm('删除分类？')) post('/form/datasourcemodel/delete/' + search.modelId.value).then(function (m) { done(m, function () { location.reload(); }); });
};
search.onsubmit = function (e) {
	e.preventDefault();
	load(search);
};
function del(id) {
	if (confirm('删除数据源？')) post('/form/sqldatasource/delete', { id: id }).then(function (m) { done(m, function () { load(); }); });
}
load({});
</script>
</body>
</html>
