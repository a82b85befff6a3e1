<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>业务表单</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>业务表单</h2>
<h3>表单分类</h3>
<ul id="types"></ul>
<form id="typeForm">
<input type="hidden" name="id">
分类名称 <input type="text" name="typeName"> 排序 <input type="number" name="showOrder"> 备注 <input type="text" name="remark">
<button type="button" onclick="saveType()">保存分类</button> <button type="reset" onclick="this.form.elements.id.value = ''">新建</button>
</form>

<h3>表单列表</h3>
<form id="search" onsubmit="loadForms(); return false">
名称 <input type="text" name="businessFormName"> 分类 <select name="typeId" class="types"></select>
<button type="submit">查询</button> <button type="button" onclick="buildAll()">全部编译</button>
</form>
<div id="forms"></div>

<h3>新增/修改表单</h3>
<form id="formForm">
<input type="hidden" name="id">
名称 <input type="text" name="businessFormName"> 分类 <select name="typeId" class="types"></select> 代码 <input type="text" name="businessFormCode">
<button type="button" onclick="saveForm()">保存</button> <button type="reset" onclick="this.form.elements.id.value = ''">新建</button>
</form>
<p id="msg"></p>

<script>
function reload(m) { done(m, function () { loadTypes(); loadForms(); }); }
function loadTypes() {
	var types = {};
	post("/form/businessformtype/businessFormTypeList").then(function (list) {
		list.forEach(function (t) { types[t.id] = t; });
		return post("/form/businessformtype/tree");
	}).then(function (nodes) {
		var ul = document.getElementById("types");
		ul.innerHTML = "";
		nodes.forEach(function (n) {
			var li = document.createElement("li"), t = types[n.id] || { id: n.id, typeName: n.text };
			li.innerHTML = '<a href="#"></a> <button type="button">修改</button> <button type="button">删除</button>';
			li.firstChild.textContent = n.text;
			li.firstChild.onclick = function () { document.querySelector("#search [name=typeId]").value = t.id; loadForms(); return false; };
			li.children[1].onclick = function () { var f = document.getElementById("typeForm"); ["id", "typeName", "showOrder", "remark"].forEach(function (k) { f.elements[k].value = t[k] == null ? "" : t[k]; }); };
			li.children[2].onclick = function () { if (confirm("删除分类?")) post("/form/businessformtype/delete", { id: t.id }).then(reload); };
			ul.appendChild(li);
		});
	});
	document.querySelectorAll("select.types").forEach(function (s) { options(s, "/form/businessformtype/combox", {}, true); });
}
function saveType() { post("/form/businessformtype/save", document.getElementById("typeForm")).then(reload); }
var forms = grid(document.getElementById("forms"), "/form/businessform/grid",
	[["businessFormName", "业务表名称"], ["typeName", "分类名称"], ["businessFormCode", "业务表单代码"], ["status", "编译状态"]], function (r, i) {
		var q = "?businessFormId=" + r.id;
		return '<button type="button" onclick="editForm(' + i + ')">修改</button> <button type="button" onclick="op(\'delete\', \'' + r.id + '\')">删除</button> '
			+ '<button type="button" onclick="op(\'buildall\', \'' + r.id + '\')">编译</button> <a href="' + ctx + '/form/businessform/export?id=' + r.id + '">导出</a> '
			+ '<a href="' + ctx + '/form/businessform/businessbase' + q + '">基础表</a> <a href="' + ctx + '/form/businessformtemplate/list' + q + '">模板</a> '
			+ '<a href="' + ctx + '/form/businessformdata/list' + q + '">数据</a> <a href="' + ctx + '/form/businessform/view/' + encodeURIComponent(r.businessFormCode || "") + '" target="_blank">打开</a>';
	});
function loadForms() { forms.load(document.getElementById("search")); }
function editForm(i) { var f = document.getElementById("formForm"), r = forms.rows[i]; ["id", "businessFormName", "typeId", "businessFormCode"].forEach(function (k) { f.elements[k].value = r[k] || ""; }); }
function saveForm() { post("/form/businessform/save", document.getElementById("formForm")).then(reload); }
function op(action, id) { if (action != "delete" || confirm("删除表单?")) post("/form/businessform/" + action, { id: id }).then(reload); }
function buildAll() { post("/form/businessform/buildAllFormTemplate").then(reload); }
loadTypes();
loadForms();
</script>
</body>
</html>
