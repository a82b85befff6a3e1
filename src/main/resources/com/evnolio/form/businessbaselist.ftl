<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>业务表单的基础表</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>业务表单的基础表</h2>
<p><a href="${ctx}/form/businessform/businessform_list">返回业务表单</a></p>
<div id="bases"></div>
<h3>新增/修改</h3>
<form id="baseForm">
<input type="hidden" name="id"><input type="hidden" name="businessFormId" value="${businessFormId!}">
基础表 <select name="baseFormId" id="baseFormId"></select>
<select name="isDetail"><option value="0">主表</option><option value="1">明细表</option></select>
<button type="button" onclick="save()">保存</button> <button type="reset" onclick="this.form.elements.id.value = ''">新建</button>
</form>
<p id="msg"></p>
<script>
post("/form/baseform/grid", { limit: 1000 }).then(function (j) {
	var s = document.getElementById("baseFormId");
	(j.data || []).forEach(function (b) { s.add(new Option(b.baseFormName + " (" + b.baseFormCode + ")", b.id)); });
});
var g = grid(document.getElementById("bases"), "/form/businessform/businessbasegrid",
	[["baseFormName", "基础表名称"], [function (r) { return r.isDetail == 1 ? "明细表" : "主表"; }, "是否明细表"]], function (r, i) {
		return '<button type="button" onclick="edit(' + i + ')">修改</button> <button type="button" onclick="del(\'' + r.id + '\')">删除</button>';
	});
function load() { g.load({ businessFormId: "${businessFormId!}" }); }
function edit(i) { var f = document.getElementById("baseForm"); ["id", "baseFormId", "isDetail"].forEach(function (k) { f.elements[k].value = g.rows[i][k]; }); }
function save() { post("/form/businessbase/save", document.getElementById("baseForm")).then(function (m) { done(m, load); }); }
function del(id) { if (confirm("删除?")) post("/form/businessbase/delete", { id: id }).then(function (m) { done(m, load); }); }
load();
</script>
</body>
</html>
