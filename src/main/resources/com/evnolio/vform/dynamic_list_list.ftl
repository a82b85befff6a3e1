<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>动态列表</title>
<#include "vform_js.ftl">
</head>
<body>
<h1>动态列表</h1>
<p><a href="${ctx}/form">首页</a></p>
<div style="float:left;width:180px">
	<h3>列表</h3>
	<ul id="tree"></ul>
</div>
<div style="margin-left:200px">
	<form id="search" onsubmit="page(0);return false">
		名称 <input name="searchName"> <button type="submit">查询</button>
	</form>
	<table border="1">
		<thead><tr><th>名称</th><th>行数</th><th>列数</th><th>备注</th><th>操作</th></tr></thead>
		<tbody id="lists"></tbody>
	</table>
	<p><button onclick="page(start - 10)">上一页</button> <span id="total"></span> <button onclick="page(start + 10)">下一页</button></p>

	<h3>新增/编辑列表</h3>
	<form id="listForm" onsubmit="vPost('/vform/dynamicList/save', new FormData(this), reload);return false">
		<input type="hidden" name="id">
		名称 <input name="name">
		行数 <input name="rawValue" size="3">
		列数 <input name="colValue" size="3">
		备注 <input name="remark">
		<button type="submit">保存</button> <button type="reset" onclick="this.form.elements.id.value = ''">新建</button>
	</form>

	<h3>单元格</h3>
	<p><a id="addVar" href="#">新增单元格</a></p>
	<table border="1">
		<thead><tr><th>列表名称</th><th>变量名称</th><th>变量代码</th><th>行</th><th>列</th><th>值</th><th>操作</th></tr></thead>
		<tbody id="vars"></tbody>
	</table>
</div>
<script>
var start = 0, rows = {};
function page(s) {
	var total = +document.getElementById('total').dataset.n || 0;
	start = s < 0 ? 0 : (total && s >= total ? start : s);
	var q = new URLSearchParams(new FormData(document.getElementById('search')));
	if (!q.get('searchName')) q.delete('searchName');
	vGrid('/vform/dynamicList/grid?start=' + start + '&limit=10&' + q, 'lists', function (l) {
		rows[l.id] = l;
		return [esc(l.name), l.rawValue, l.colValue, esc(l.remark),
			'<a href="#" onclick="edit(\'' + l.id + '\')">修改</a> <a href="#" onclick="vars(\'' + l.id + '\')">单元格</a> '
			+ '<a href="' + ctx + '/vform/dynamicList/edit/' + l.id + '">布局</a> <a href="' + ctx + '/vform/dynamicList/view/' + l.id + '">查看</a> '
			+ '<a href="#" onclick="del(\'' + l.id + '\')">删除</a>'];
	}).then(function (g) { var t = document.getElementById('total'); t.dataset.n = g.totalCount; t.textContent = '共 ' + g.totalCount + ' 条'; });
}
function tree() {
	fetch(ctx + '/vform/dynamicList/tree').then(function (r) { return r.json(); }).then(function (nodes) {
		document.getElementById('tree').innerHTML = nodes.map(function (n) {
			return '<li><a href="#" onclick="vars(\'' + n.id + '\')">' + esc(n.text) + '</a></li>';
		}).join('');
	});
}
function reload() { page(start); tree(); }
function edit(id) {
	var f = document.getElementById('listForm'), l = rows[id];
	['id', 'name', 'rawValue', 'colValue', 'remark'].forEach(function (k) { f.elements[k].value = l[k] == null ? '' : l[k]; });
}
function del(id) {
	if (confirm('删除该列表？')) vPost('/vform/dynamicList/delete', {id: id}, reload);
}
function vars(id) {
	document.getElementById('addVar').href = ctx + '/vform/variable/add?listId=' + id;
	vGrid('/vform/variable/grid?limit=1000&listId=' + id, 'vars', function (v) {
		return [esc(v.listName), esc(v.varName), esc(v.varCode), v.rowValue, v.colValue, esc(v.varValue),
			'<a href="' + ctx + '/vform/variable/modify/' + v.id + '">修改</a>'];
	});
}
reload();
</script>
</body>
</html>
