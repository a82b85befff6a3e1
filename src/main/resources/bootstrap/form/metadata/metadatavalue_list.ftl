<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>字典值</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>字典值</h2>
<a href="${ctx}/form/metadata/metadata_list">返回数据字典</a>
<form id="search">名称 <input name="labelName"> <button type="submit">查询</button> <button type="button" onclick="edit({})">新增字典值</button></form>
<div id="grid"></div>
<form id="f" hidden>
  <h3>字典值</h3>
  <input type="hidden" name="id"><input type="hidden" name="value"><input type="hidden" name="metadataId" value="${metadataId?html}">
  显示名称 <input name="labelName" required><br>
  值代码 <input name="valueCode"><br>
  排序 <input name="showOrder" type="number"><br>
  备注 <input name="remark"><br>
  <button type="submit">保存</button> <button type="button" onclick="f.hidden = true">取消</button>
</form>
<script>
var f = document.getElementById('f'), search = document.getElementById('search');
var g = grid(document.getElementById('grid'), '/form/metadatavalue/grid',
	[['labelName', '显示名称'], ['value', '值'], ['valueCode', '值代码'], ['showOrder', '排序'], ['remark', '备注']],
	function (r, i) {
		return '<button onclick="edit(g.rows[' + i + '])">编辑</button><button onclick="del(\'' + r.id + '\')">删除</button>';
	});
function edit(r) {
	f.hidden = false;
	['id', 'value', 'labelName', 'valueCode', 'showOrder', 'remark'].forEach(function (k) { f.elements[k].value = r[k] == null ? '' : r[k]; });
}
f.onsubmit = function (e) {
	e.preventDefault();
	post('/form/metadatavalue/save', f).then(function (m) { done(m, function () { f.hidden = true; g.load(); }); });
};
function del(id) {
	if (confirm('删除字典值？')) post('/form/metadatavalue/delete', { id: id }).then(function (m) { done(m, function () { g.load(); }); });
}
search.onsubmit = function (e) {
	e.preventDefault();
	g.load({ metadataId: f.metadataId.value, labelName: search.labelName.value });
};
g.load({ metadataId: f.metadataId.value });
</script>
</body>
</html>
