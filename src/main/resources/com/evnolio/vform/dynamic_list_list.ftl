<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>动态列表</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>动态列表</h1>
<p><a href="${ctx}/form">首页</a></p>
<div style="float:left;width:180px">
	<h3>列表</h3>
	<div id="listTree"></div>
</div>
<div style="margin-left:200px">
	<form id="search" onsubmit="lists.load(this);return false">
		名称 <input name="searchName"> <button type="submit">查询</button>
	</form>
	<div id="listGrid"></div>
	<p id="msg"></p>

	<h3>新增/编辑列表</h3>
	<form id="listForm" onsubmit="post('/vform/dynamicList/save', this).then(function (m) { done(m, reload); });return false">
		<input type="hidden" name="id">
		名称 <input name="name">
		行数 <input name="rawValue" size="3">
		列数 <input name="colValue" size="3">
		备注 <input name="remark">
		<button type="submit">保存</button> <button type="reset" onclick="this.form.elements.id.value = ''">新建</button>
	</form>

	<h3>单元格</h3>
	<p><a id="addVar" href="#">新增单元格</a></p>
	<div id="cellGrid"></div>
</div>
<script>
var lists = grid(document.getElementById('listGrid'), '/vform/dynamicList/grid',
	[['name', '名称'], ['rawValue', '行数'], ['colValue', '列数'], ['remark', '备注']], function (l, i) {
		var row = 'lists.rows[' + i + ']', id = esc(l.id);
		return '<a href="#" onclick="edit(' + row + ');return false">修改</a> <a href="#" onclick="vars(' + row + '.id);return false">单元格</a> '
			+ '<a href="' + ctx + '/vform/dynamicList/edit/' + id + '">布局</a> <a href="' + ctx + '/vform/dynamicList/view/' + id + '">查看</a> '
			+ '<a href="#" onclick="del(' + row + '.id);return false">删除</a>';
	});
var cells = grid(document.getElementById('cellGrid'), '/vform/variable/grid',
	[['listName', '列表名称'], ['varName', '变量名称'], ['varCode', '变量代码'], ['rowValue', '行'], ['colValue', '列'], ['varValue', '值']],
	function (v) { return '<a href="' + ctx + '/vform/variable/modify/' + esc(v.id) + '">修改</a>'; }, 20);
/* 保存、删除后刷新表格(停在当前页)与左侧的列表树 */
function reload() {
	lists.load(null, lists.start);
	tree(document.getElementById('listTree'), '/vform/dynamicList/tree', {}, function (n) { vars(n.id); });
}
function edit(l) {
	var f = document.getElementById('listForm');
	['id', 'name', 'rawValue', 'colValue', 'remark'].forEach(function (k) { f.elements[k].value = l[k] == null ? '' : l[k]; });
}
function del(id) {
	if (confirm('删除该列表？')) post('/vform/dynamicList/delete', {id: id}).then(function (m) { done(m, reload); });
}
/* 显示该列表的单元格 */
function vars(id) {
	document.getElementById('addVar').href = ctx + '/vform/variable/add?listId=' + encodeURIComponent(id);
	cells.load({listId: id});
}
reload();
</script>
</body>
</html>
