<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>业务表单的基础表</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js"></script>
</head>
<body>
<h2>业务表单的基础表</h2>
<p><a href="${ctx}/form/businessform/businessform_list">返回业务表单</a></p>
<table border="1">
<thead><tr><th>基础表名称</th><th>是否明细表</th><th>操作</th></tr></thead>
<tbody id="bases"></tbody>
</table>
<h3>新增/修改</h3>
<form id="baseForm">
<input type="hidden" name="id"><input type="hidden" name="businessFormId" value="${businessFormId!}">
基础表 <select name="baseFormId" id="baseFormId"></select>
<select name="isDetail"><option value="0">主表</option><option value="1">明细表</option></select>
<button type="button" onclick="save()">保存</button> <button type="reset">新建</button>
</form>
<p id="msg"></p>
<script>
var rows = {}, bid = "${businessFormId!}";
fetch(ctx + "/form/baseform/grid?limit=1000").then(function (r) { return r.json(); }).then(function (j) {
	var s = document.getElementById("baseFormId");
	(j.data || []).forEach(function (b) { s.add(new Option(b.baseFormName + " (" + b.baseFormCode + ")", b.id)); });
});
function load() {
	formGrid(document.getElementById("bases"), ctx + "/form/businessform/businessbasegrid", { businessFormId: bid }, ["baseFormName", "isDetail"], function (r) {
		rows[r.id] = r;
		return '<button type="button" onclick="edit(\'' + r.id + '\')">修改</button> <button type="button" onclick="del(\'' + r.id + '\')">删除</button>';
	});
}
function done(j) { if (formMsg(j, document.getElementById("msg"))) load(); }
function edit(id) { var f = document.getElementById("baseForm"); ["id", "baseFormId", "isDetail"].forEach(function (k) { f[k].value = rows[id][k]; }); }
function save() { formPost(ctx + "/form/businessbase/save", document.getElementById("baseForm")).then(done); }
function del(id) { if (confirm("删除?")) formPost(ctx + "/form/businessbase/delete", { id: id }).then(done); }
load();
</script>
</body>
</html>
