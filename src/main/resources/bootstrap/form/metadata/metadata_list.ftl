<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据字典</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>数据字典</h2>
<table><tr valign="top">
<td width="260">
  <h3>字典分类</h3>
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
    名称 <input name="metadataName"> <input type="hidden" name="typeId">
    <button type="submit">查询</button> <button type="button" onclick="edit({})">新增字典</button>
  </form>
  <div id="grid"></div>
  <form id="f" hidden>
    <h3>字典</h3>
    <input type="hidden" name="id">
    名称 <input name="metadataName" required><br>
    代码 <input name="metadataCode" required><br>
    分类 <select name="typeId"></select><br>
    排序 <input name="showOrder" type="number"><br>
    备注 <input name="remark"><br>
    <button type="submit">保存</button> <button type="button" onclick="f.hidden = true">取消</button>
  </form>
</td>
</tr></table>
<script>
var typeForm = document.getElementById('typeForm'), f = document.getElementById('f'), search = document.getElementById('search');
var g = grid(document.getElementById('grid'), '/form/metadata/grid',
	[['metadataName', '字典名称'], ['metadataCode', '字典代码'], ['typeName', '分类'], ['showOrder', '排序'], ['remark', '备注']],
	function (r, i) {
		return '<button onclick="edit(g.rows[' + i + '])">编辑</button><button onclick="del(\'' + r.id + '\')">删除</button>'
			+ '<a href="' + ctx + '/form/metadatavalue/list?metadataId=' + r.id + '">字典值</a>';
	});
function loadTypes() {
	tree(document.getElementById('typeTree'), '/form/metadatatype/tree', {}, function (n) {
		typeForm.elements.id.value = n.id;
		typeForm.typeName.value = n.text;
		search.typeId.value = n.id;
		g.load(search);
	});
	options(f.typeId, '/form/metadatatype/combox', {}, true);
}
typeForm.onsubmit = function (e) {
	e.preventDefault();
	post('/form/metadatatype/save', typeForm).then(function (m) { done(m, loadTypes); });
};
document.getElementById('typeDelete').onclick = function () {
	if (typeForm.elements.id.value && confirm('删除分类？')) post('/form/metadatatype/delete', { id: typeForm.elements.id.value }).then(function (m) {
		done(m, function () { typeForm.reset(); typeForm.elements.id.value = ''; search.typeId.value = ''; loadTypes(); });
	});
};
search.onsubmit = function (e) {
	e.preventDefault();
	g.load(search);
};
function edit(r) {
	f.hidden = false;
	['id', 'metadataName', 'metadataCode', 'showOrder', 'remark'].forEach(function (k) { f.elements[k].value = r[k] == null ? '' : r[k]; });
	f.typeId.value = r.typeId || search.typeId.value;
}
f.onsubmit = function (e) {
	e.preventDefault();
	post('/form/metadata/save', f).then(function (m) { done(m, function () { f.hidden = true; g.load(); }); });
};
function del(id) {
	if (confirm('删除字典及其字典值？')) post('/form/metadata/delete', { id: id }).then(function (m) { done(m, function () { g.load(); }); });
}
loadTypes();
g.load({});
</script>
</body>
</html>
