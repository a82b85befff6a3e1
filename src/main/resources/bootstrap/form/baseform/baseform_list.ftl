<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>基础表单</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>基础表单</h2>
<table><tr valign="top">
<td width="260">
  <h3>分类</h3>
  <div id="typeTree"></div>
  <form id="typeForm">
    <input type="hidden" name="id">
    名称 <input name="typeName" required><br>
    排序 <input name="showOrder" type="number"><br>
    备注 <input name="remark"><br>
    <button type="submit">保存分类</button>
    <button type="button" onclick="typeForm.reset(); typeForm.elements.id.value = ''">新分类</button>
    <button type="button" id="typeDelete">删除分类</button>
  </form>
</td>
<td>
  <form id="search">
    名称 <input name="baseFormName"> <input type="hidden" name="typeId">
    <button type="submit">查询</button>
    <button type="button" onclick="edit({})">新增基础表单</button>
  </form>
  <div id="grid"></div>
  <form id="editForm" hidden>
    <h3>基础表单</h3>
    <input type="hidden" name="id">
    名称 <input name="baseFormName" required><br>
    分类 <select name="typeId"></select><br>
    表代码 <input name="tableCode"><br>
    <button type="submit">保存</button> <button type="button" onclick="editForm.hidden = true">取消</button>
  </form>
  <pre id="sql"></pre>
</td>
</tr></table>
<script>
var typeForm = document.getElementById('typeForm'), editForm = document.getElementById('editForm'), search = document.getElementById('search');
var g = grid(document.getElementById('grid'), '/form/baseform/grid',
	[['baseFormName', '名称'], ['baseFormCode', '表单代码'], ['tableCode', '表代码'], ['typeName', '分类'], ['statusText', '状态']],
	function (r, i) {
		return '<button onclick="edit(g.rows[' + i + '])">编辑</button>'
			+ '<button onclick="act(\'delete\', \'' + r.id + '\')">删除</button>'
			+ '<button onclick="act(\'open\', \'' + r.id + '\')">启用</button>'
			+ '<button onclick="act(\'close\', \'' + r.id + '\')">停用</button>'
			+ '<button onclick="viewsql(\'' + r.id + '\')">建表SQL</button>'
			+ '<a href="' + ctx + '/form/baseform/export?id=' + r.id + '">导出</a> '
			+ '<a href="' + ctx + '/form/formfield/list?baseFormId=' + r.id + '">字段</a>';
	});
function loadTypes() {
	tree(document.getElementById('typeTree'), '/form/baseformtype/tree', {}, function (n) {
		typeForm.elements.id.value = n.id;
		typeForm.typeName.value = n.text;
		search.typeId.value = n.id;
		g.load(search);
	});
	options(editForm.typeId, '/form/baseformtype/combox', {}, true);
}
typeForm.onsubmit = function (e) {
	e.preventDefault();
	post('/form/baseformtype/save', typeForm).then(function (m) { done(m, loadTypes); });
};
document.getElementById('typeDelete').onclick = function () {
	if (typeForm.elements.id.value && confirm('删除分类？')) post('/form/baseformtype/delete', { id: typeForm.elements.id.value }).then(function (m) {
		done(m, function () { typeForm.reset(); typeForm.elements.id.value = ''; search.typeId.value = ''; loadTypes(); });
	});
};
search.onsubmit = function (e) {
	e.preventDefault();
	g.load(search);
};
function edit(r) {
	editForm.hidden = false;
	['id', 'baseFormName', 'tableCode'].forEach(function (k) { editForm.elements[k].value = r[k] || ''; });
	editForm.typeId.value = r.typeId || search.typeId.value;
}
editForm.onsubmit = function (e) {
	e.preventDefault();
	post('/form/baseform/save', editForm).then(function (m) { done(m, function () { editForm.hidden = true; g.load(); }); });
};
function act(a, id) {
	if (a != 'delete' || confirm('删除基础表单及其数据表？')) post('/form/baseform/' + a, { id: id }).then(function (m) { done(m, function () { g.load(null, g.start); }); });
}
function viewsql(id) {
	post('/form/baseform/viewsql', { id: id }).then(function (t) { document.getElementById('sql').textContent = t; });
}
loadTypes();
g.load({});
</script>
</body>
</html>
