<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据源预览</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>数据源预览：${(sqlDatasource.sourceName!)?html}（${(sqlDatasource.sourceCode!)?html}）</h2>
<pre>${(sqlDatasource.sqlValue!)?html}</pre>
<form id="f">
  <input type="hidden" name="id" value="${sqlDatasource.id}"><input type="hidden" name="sourceCode" value="${(sqlDatasource.sourceCode!)?html}">
  查询 <input name="searchName">
  <button type="button" onclick="run('grid')">列表</button>
  <button type="button" onclick="run('gridByCode')">列表(代码)</button>
  <button type="button" onclick="run('combox')">下拉</button>
  <button type="button" onclick="run('tree')">树</button>
  <button type="button" onclick="run('checkTree')">复选树</button>
  选择方式 <select name="dsType"><option value="1">全部单选</option><option value="2">全部多选</option><option value="3">子节点单选</option><option value="4">子节点多选</option></select>
</form>
<div id="out"></div>
<script>
var f = document.getElementById('f'), out = document.getElementById('out');
function run(how) {
	var p = { id: f.elements.id.value, sourceCode: f.sourceCode.value, searchName: f.searchName.value };
	if (how == 'grid') grid(out, '/form/sqldatasource/datasource_grid').load(p);
	if (how == 'gridByCode') grid(out, '/form/sqldatasource/datasource_grid_by_code').load(p);
	if (how == 'combox') {
		out.innerHTML = '<select></select> <select></select>';
		options(out.children[0], '/form/sqldatasource/datasource_combox_by_code', p);
		options(out.children[1], '/form/sqldatasource/combox', p);
	}
	if (how == 'tree') tree(out, '/form/sqldatasource/datasource_tree_by_code', { sourceCode: p.sourceCode }, null, true);
	if (how == 'checkTree') tree(out, '/form/sqldatasource/datasource_check_tree_by_code', { sourceCode: p.sourceCode, dsType: f.dsType.value }, null, true);
}
run({ 1: 'grid', 2: 'tree', 3: 'combox' }[${sqlDatasource.viewType!1}] || 'grid');
</script>
</body>
</html>
