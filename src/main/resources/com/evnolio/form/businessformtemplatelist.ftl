<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>表单模板</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>表单模板 - ${((businessForm.businessFormName)!)?html}</h2>
<p><a href="${ctx}/form/businessform/businessform_list">返回业务表单</a> <button type="button" onclick="op('buildAll')">全部编译</button></p>
<form id="search" onsubmit="load(); return false">
<input type="hidden" name="businessFormId" value="${businessFormId!}">
模板名称 <input type="text" name="templateName"> <button type="submit">查询</button>
</form>
<div id="templates"></div>
<h3>新增/修改模板</h3>
<form id="tplForm">
<input type="hidden" name="id"><input type="hidden" name="businessFormId" value="${businessFormId!}">
模板名称 <input type="text" name="templateName"> 模板代码 <input type="text" name="templateCode">
应用模板 <select name="tempatePath" id="tempatePath" required></select> 元素模板 <select name="htmlElementPath" id="htmlElementPath" required></select>
<button type="button" onclick="save()">保存</button> <button type="reset" onclick="this.form.elements.id.value = ''">新建</button>
</form>
<p id="msg"></p>
<script>
options(document.getElementById("tempatePath"), "/form/businessformtemplate/basetemplatecombox", {}, true);
options(document.getElementById("htmlElementPath"), "/form/businessformtemplate/htmltemplatecombox", {}, true);
var g = grid(document.getElementById("templates"), "/form/businessformtemplate/grid",
	[["templateName", "模板名称"], ["templateCode", "模板代码"], ["tempatePathName", "应用模板"], ["htmlElementPathName", "元素模板"]], function (r, i) {
		var id = "'" + r.id + "'", q = "?id=" + r.id;
		return '<button type="button" onclick="edit(' + i + ')">修改</button> <button type="button" onclick="copy(' + i + ')">复制</button> '
			+ '<button type="button" onclick="op(\'delete\', ' + id + ')">删除</button> <button type="button" onclick="op(\'build\', ' + id + ')">编译</button> '
			+ '<a href="' + ctx + '/form/businessbasetemplate/list?businessFormTemplateId=' + r.id + '">配置区块</a> '
			+ '<a href="' + ctx + '/form/businessformtemplate/viewtemplate' + q + '" target="_blank">预览</a> '
			+ '<a href="' + ctx + '/form/businessformtemplate/viewtemplatecode' + q + '">代码</a> '
			+ '<a href="' + ctx + '/form/businessformtemplate/add' + q + '">流程</a>';
	});
function load() { g.load(document.getElementById("search")); }
function reload(m) { done(m, load); }
function edit(i) { var f = document.getElementById("tplForm"); ["id", "templateName", "templateCode", "tempatePath", "htmlElementPath"].forEach(function (k) { f.elements[k].value = g.rows[i][k] || ""; }); }
function save() { if (document.getElementById("tplForm").reportValidity()) post("/form/businessformtemplate/save", document.getElementById("tplForm")).then(reload); }
function copy(i) { var n = prompt("新模板名称", g.rows[i].templateName + "-复制"); if (n) post("/form/businessformtemplate/copy", { id: g.rows[i].id, templateName: n }).then(reload); }
function op(action, id) { if (action != "delete" || confirm("删除模板?")) post("/form/businessformtemplate/" + action, id ? { id: id } : {}).then(reload); }
load();
</script>
</body>
</html>
