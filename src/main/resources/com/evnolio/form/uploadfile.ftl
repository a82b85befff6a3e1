<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>多文件上传</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>多文件上传</h2>
<form id="up"><input type="file" name="files" multiple required> <button type="submit">上传</button></form>
<ul id="list"></ul>
<form id="q">附件组 <input name="attachId" required> <button type="submit">查询附件</button></form>
<script>
var list = document.getElementById('list');
function show(id, name) {
	list.insertAdjacentHTML('beforeend', '<li><a href="' + ctx + '/form/formfile/download?id=' + esc(id) + '">' + esc(name) + '</a> <a href="' + ctx + '/form/formfile/editFile/' + esc(id) + '">预览</a></li>');
}
document.getElementById('up').onsubmit = function (e) {
	e.preventDefault();
	Array.prototype.forEach.call(this.files.files, function (file) {
		var d = new FormData();
		d.append('Filedata', file);
		post('/form/formfile/upload', d).then(function (m) { done(m, function () { show(m.msg, file.name); }); });
	});
};
document.getElementById('q').onsubmit = function (e) {
	e.preventDefault();
	list.innerHTML = '';
	post('/form/formfile/querybyattachid', this).then(function (files) {
		files.forEach(function (f) { show(f.id, f.fileName); });
	});
};
</script>
</body>
</html>
