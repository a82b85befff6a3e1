<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>我的表单数据</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>我的表单数据</h2>
<form id="search" onsubmit="load(); return false">
名称 <input type="text" name="dataName"> 状态 <input type="text" name="status"> <button type="submit">查询</button>
</form>
<div id="data"></div>
<p id="msg"></p>
<script>
var g = grid(document.getElementById("data"), "/form/businessformdata/grid",
	[["dataName", "名称"], ["dataType", "数据类型"], ["creator", "创建人"], ["createTime", "创建时间"], ["status", "状态"]], function (r) {
		return '<a href="' + ctx + '/form/businessformtemplate/viewtemplateanddata1?businessFormId=' + r.businessFormId + '&formDataId=' + r.dataId + '" target="_blank">打开</a> '
			+ '<button type="button" onclick="del(\'' + r.id + '\')">删除</button>';
	});
function load() { g.load(document.getElementById("search")); }
function del(id) { if (confirm("删除数据?")) post("/form/businessformdata/delete", { id: id }).then(function (m) { done(m, load); }); }
load();
</script>
</body>
</html>
