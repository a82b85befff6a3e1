<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>上传测试</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>上传测试</h2>
<form data-url="/form/formfile/upload">附件 <input type="file" name="Filedata" required> <button type="submit">上传附件</button></form>
<form data-url="/form/formfile/uploadresource">资源 <input type="file" name="Filedata" required> <button type="submit">上传资源</button></form>
<form id="q">附件组 <input name="attachId" required> <button type="submit">查询附件</button></form>
<pre id="out"></pre>
<script>
var out = document.getElementById('out');
document.querySelectorAll('form[data-url]').forEach(function (f) {
	f.onsubmit = function (e) {
		e.preventDefault();
		post(f.getAttribute('data-url'), new FormData(f)).then(function (m) { done(m, function () { out.textContent = '上传成功：' + m.msg; }); });
	};
});
document.getElementById('q').onsubmit = function (e) {
	e.preventDefault();
	post('/form/formfile/querybyattachid', this).then(function (files) { out.textContent = JSON.stringify(files, null, 1); });
};
</script>
</body>
</html>
