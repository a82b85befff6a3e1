<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${formFile.fileName?html}</title></head>
<body>
<h3>${formFile.fileName?html}</h3>
<p>此类文件不能预览，请下载：<a href="${ctx}/form/formfile/download?id=${formFile.id}">${formFile.fileName?html}</a></p>
</body>
</html>
