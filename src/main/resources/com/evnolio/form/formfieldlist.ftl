<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>表单字段</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>表单字段</h2>
<a href="${ctx}/form/baseform/baseform_list">返回基础表单</a>
<form id="search">名称 <input name="fieldName"> <button type="submit">查询</button> <button type="button" onclick="edit({})">新增字段</button></form>
<div id="grid"></div>
<form id="f" hidden>
  <h3>字段</h3>
  <input type="hidden" name="id"><input type="hidden" name="baseFormId" value="${(baseFormId!)?html}">
  名称 <input name="fieldName" required><br>
  代码 <input name="fieldCode" required><br>
  展示方式 <select name="viewType" required></select><br>
  长度 <input name="dataLength" type="number"> 小数位 <input name="dataDecimal" type="number"><br>
  <div id="dsRow">数据来源 <select name="datasourceType"></select></div>
  <div id="idRow">数据源 <select name="datasourceId"></select> <span id="dsName"></span></div>
  <div id="optRow">选项 <span id="opts"></span> <button type="button" onclick="addOpt('')">加一项</button></div>
  <button type="submit">保存</button> <button type="button" onclick="f.hidden = true">取消</button>
</form>
<div id="data"></div>
<script>
var f = document.getElementById('f'), search = document.getElementById('search');
var dsCombos = { 5: 'fielddatasoruce_combox', 6: 'fielddatasoruce_combox', 7: 'fielddatasoruce_combox', 8: 'fielddatasoruce_comboxattach', 11: 'fielddatasoruce_tree', 12: 'fielddatasoruce_grid' };
var g = grid(document.getElementById('grid'), '/form/formfield/grid',
	[['fieldName', '字段名称'], ['fieldCode', '代码'], ['viewTypeText', '展示方式'], ['dataLength', '长度'], ['dataDecimal', '小数位']],
	function (r, i) {
		return '<button onclick="edit(g.rows[' + i + '])">编辑</button><button onclick="del(\'' + r.id + '\')">删除</button>'
			+ (r.viewType == 11 ? '<button onclick="fieldTree(\'' + r.id + '\')">树数据</button>' : '')
			+ (r.viewType == 12 ? '<button onclick="fieldGrid(\'' + r.id + '\')">列表数据</button>' : '');
	});
function show(el, on) {
	el.hidden = !on;
	el.querySelectorAll('select,input').forEach(function (i) { i.disabled = !on; });
}
function addOpt(v) {
	document.getElementById('opts').insertAdjacentHTML('beforeend', '<input name="lSelectNum_" value="' + esc(v) + '" size="8">');
}
/** 按展示方式与数据来源显示相应的数据源输入项 */
function refresh() {
	var url = dsCombos[f.viewType.value];
	show(document.getElementById('dsRow'), !!url);
	(url ? options(f.datasourceType, '/form/formfield/' + url) : Promise.resolve()).then(function () {
		var vt = +f.viewType.value, dt = +f.datasourceType.value, sel = vt >= 5 && vt <= 7;
		var src = sel && dt == 1 ? 'metadata' : (sel && dt == 3) || vt == 9 || vt == 11 || vt == 12 ? 'sqldatasource' : null;
		show(document.getElementById('optRow'), sel && dt == 2);
		show(document.getElementById('idRow'), !!src);
		if (src) post('/form/' + src + '/grid', { limit: 1000 }).then(function (r) {
			f.datasourceId.innerHTML = '';
			r.data.forEach(function (d) {
				f.datasourceId.insertAdjacentHTML('beforeend', '<option value="' + d.id + '">' + esc(d.metadataName || d.sourceName) + '</option>');
			});
			if (f.datasourceId.getAttribute('data-value')) f.datasourceId.value = f.datasourceId.getAttribute('data-value');
		});
	});
}
function edit(r) {
	f.hidden = false;
	['id', 'fieldName', 'fieldCode', 'dataLength', 'dataDecimal'].forEach(function (k) { f.elements[k].value = r[k] == null ? '' : r[k]; });
	f.fieldCode.readOnly = !!r.id;
	f.viewType.value = r.viewType == null ? 0 : r.viewType;
	f.datasourceType.setAttribute('data-value', r.datasourceType == null ? '' : r.datasourceType);
	f.datasourceId.setAttribute('data-value', r.datasourceId || '');
	document.getElementById('opts').innerHTML = '';
	document.getElementById('dsName').textContent = '';
	if (r.id && r.datasourceType == 2) post('/form/selectdatasource/combox', { fieldId: r.id }).then(function (o) {
		o.data.forEach(function (d) { addOpt(d.text); });
	});
	if (r.datasourceId) post(r.datasourceType == 1 && r.viewType >= 5 && r.viewType <= 7 ? '/form/metadata/name' : '/form/sqldatasource/name', { id: r.datasourceId }).then(function (m) {
		document.getElementById('dsName').textContent = '当前：' + m.msg;
	});
	refresh();
}
f.viewType.onchange = refresh;
f.datasourceType.onchange = function () { f.datasourceType.setAttribute('data-value', f.datasourceType.value); refresh(); };
f.onsubmit = function (e) {
	e.preventDefault();
	post('/form/formfield/save', f).then(function (m) { done(m, function () { f.hidden = true; g.load(); }); });
};
function del(id) {
	if (confirm('删除字段及其数据列？')) post('/form/formfield/delete', { id: id }).then(function (m) { done(m, function () { g.load(); }); });
}
function fieldTree(id) {
	tree(document.getElementById('data'), '/form/formfield/fieldtree', { formFieldId: id }, null, true);
}
function fieldGrid(id) {
	grid(document.getElementById('data'), '/form/formfield/fieldgrid').load({ id: id });
}
search.onsubmit = function (e) {
	e.preventDefault();
	g.load({ baseFormId: f.baseFormId.value, fieldName: search.fieldName.value });
};
options(f.viewType, '/form/formfield/view_combox');
g.load({ baseFormId: f.baseFormId.value });
</script>
</body>
</html>
