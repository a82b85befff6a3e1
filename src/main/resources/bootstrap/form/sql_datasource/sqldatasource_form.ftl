<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据源</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<#assign d = formData.sqlDatasource!{}>
<h2>数据源</h2>
<form id="f">
  <input type="hidden" name="sqlDatasource_id" value="${d.id!}">
  分类 <select name="sqlDatasource_model_id" data-value="${d.modelId!}" required></select><br>
  名称 <input name="sqlDatasource_source_name" value="${(d.sourceName!)?html}" required><br>
  代码 <input name="sqlDatasource_source_code" value="${(d.sourceCode!)?html}" required><br>
  数据源类型 <select name="sqlDatasource_source_type" data-value="${d.sourceType!}"></select><br>
  展示类型 <select name="sqlDatasource_view_type" data-value="${d.viewType!}"></select><br>
  SQL（列表/下拉给出 value, text；树给出 id, text, pid；可用 #&#123;searchName} 等请求参数）<br>
  <textarea name="sqlDatasource_sql_value" rows="8" cols="90">${(d.sqlValue!)?html}</textarea><br>
  备注 <input name="sqlDatasource_remark" value="${(d.remark!)?html}"><br>
  <button type="submit">保存</button> <a href="${ctx}/form/sqldatasource/sqldatasource_list">返回</a>
</form>
<script>
var f = document.getElementById('f');
post('/form/datasourcemodel/tree').then(function (nodes) {
	f.sqlDatasource_model_id.innerHTML = '<option value=""></option>';
	nodes.forEach(function (n) { f.sqlDatasource_model_id.insertAdjacentHTML('beforeend', '<option value="' + esc(n.id) + '">' + esc(n.text) + '</option>'); });
	f.sqlDatasource_model_id.value = f.sqlDatasource_model_id.getAttribute('data-value');
});
options(f.sqlDatasource_source_type, '/form/metadata/combox', { code: 'FORM_DATASOURCE_TYPE' });
options(f.sqlDatasource_view_type, '/form/metadata/combox', { code: 'FORM_DATASOURCE_VIEWTYPE' });
f.onsubmit = function (e) {
	e.preventDefault();
	post('/form/sqldatasource/save', f).then(function (m) { done(m, function () { location = ctx + '/form/sqldatasource/sqldatasource_list'; }); });
};
</script>
</body>
</html>
