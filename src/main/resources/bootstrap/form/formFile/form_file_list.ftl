<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>附件</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>附件</h2>
<form id="up">上传 <input type="file" name="Filedata" required> <button type="submit">上传</button></form>
<form id="search">文件名称 <input name="searchName"> <button type="submit">查询</button>
  <a href="${ctx}/form/formfile/testUpload">上传测试</a> <a href="${ctx}/form/formfile/uploadfiles">多文件上传</a></form>
<div id="grid"></div>
<script>
var g = grid(document.getElementById('grid'), '/form/formfile/grid', [['fileName', '文件名称'], ['fileType', '文件类型'], ['attachId', '附件组']],
	function (r) {
		return '<a href="' + ctx + '/form/formfile/editFile/' + r.id + '">预览</a> <a href="' + ctx + '/form/formfile/download?id=' + r.id + '">下载</a>';
	});
document.getElementById('up').onsubmit = function (e) {
	e.preventDefault();
	post('/form/formfile/upload', new FormData(this)).then(function (m) { done(m, function () { g.load(); }); });
};
document.getElementById('search').onsubmit = function (e) {
	e.preventDefault();
	g.load({ searchName: this.searchName.value });
};
g.load({});
</script>
</body>
</html>
