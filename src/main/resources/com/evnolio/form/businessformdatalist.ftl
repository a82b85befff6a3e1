<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>表单数据</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>表单数据</h2>
<form id="search" onsubmit="load(); return false">
<input type="hidden" name="businessFormId" value="${businessFormId!}">
模板 <select id="tpl"></select> <a href="#" onclick="openTemplatePage('viewtemplate?id=' + tpl.value); return false">新建</a>
名称 <input type="text" name="dataName"> 状态 <input type="text" name="status"> <button type="submit">查询</button>
</form>
<div id="data"></div>
<p id="msg"></p>
<script>
var tpl = document.getElementById("tpl");
options(tpl, "/form/businessformtemplate/combox", { businessFormId: "${businessFormId!}" });
function openTemplatePage(path) { window.open(ctx + "/form/businessformtemplate/" + path); }
var g = grid(document.getElementById("data"), "/form/businessformdata/grid",
	[["dataName", "名称"], ["dataType", "数据类型"], ["creator", "创建人"], ["createTime", "创建时间"], ["status", "状态"]], function (r) {
		var d = "&formDataId=" + r.dataId;
		return '<a href="#" onclick="openTemplatePage(\'viewtemplateanddata1?businessFormId=' + r.businessFormId + d + '\'); return false">打开</a> '
			+ '<a href="#" onclick="openTemplatePage(\'viewtemplateanddata?id=\' + tpl.value + \'' + d + '\'); return false">编辑</a> '
			+ '<a href="#" onclick="openTemplatePage(\'readtemplateanddata?id=\' + tpl.value + \'' + d + '\'); return false">只读</a> '
			+ '<button type="button" onclick="del(\'' + r.id + '\')">删除</button>';
	});
function load() { g.load(document.getElementById("search")); }
function del(id) { if (confirm("删除数据?")) post("/form/businessformdata/delete", { id: id }).then(function (m) { done(m, load); }); }
load();
</script>
</body>
</html>
