<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>业务表单</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js"></script>
</head>
<body>
<h2>业务表单</h2>
<ul id="forms"></ul>
<p><a href="${ctx}/form/businessformdata/listbusinessformdata">我的表单数据</a></p>
<script>
fetch(ctx + "/form/businessform/findBusinessFormList").then(function (r) { return r.json(); }).then(function (list) {
	list.forEach(function (f) {
		var li = document.createElement("li"), a = document.createElement("a");
		a.href = ctx + "/form/businessform/add/" + encodeURIComponent(f.businessFormCode || "");
		a.textContent = f.businessFormName;
		li.appendChild(a);
		document.getElementById("forms").appendChild(li);
	});
});
</script>
</body>
</html>
