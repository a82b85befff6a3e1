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
<ul id="forms"></ul>
<p><a href="${ctx}/form/businessformdata/listbusinessformdata">我的表单数据</a></p>
<script>
post("/form/businessform/findBusinessFormList").then(function (list) {
	list.forEach(function (f) {
		document.getElementById("forms").insertAdjacentHTML("beforeend", '<li><a href="' + ctx + "/form/businessform/add/" + encodeURIComponent(f.businessFormCode || "") + '">' + esc(f.businessFormName) + "</a></li>");
	});
});
</script>
</body>
</html>
