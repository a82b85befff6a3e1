<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据源分类</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<#assign d = formData.datasourceModel!{}>
<h2>数据源分类</h2>
<form id="f">
  <input type="hidden" name="datasourceModel_id" value="${d.id!}">
  名称 <input name="datasourceModel_name" value="${(d.name!)?html}" required><br>
  备注 <input name="datasourceModel_remark" value="${(d.remark!)?html}"><br>
  <button type="submit">保存</button> <a href="${ctx}/form/sqldatasource/sqldatasource_list">返回</a>
</form>
<script>
var f = document.getElementById('f');
f.onsubmit = function (e) {
	e.preventDefault();
	post('/form/datasourcemodel/save', f).then(function (m) { done(m, function () { location = ctx + '/form/sqldatasource/sqldatasource_list'; }); });
};
</script>
</body>
</html>
