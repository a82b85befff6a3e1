<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${formFile.fileName?html}</title></head>
<body>
<h3>${formFile.fileName?html}</h3>
${Request.PageOfficeCtrl1}
<p><a href="${ctx}/form/formfile/download?id=${formFile.id}">下载</a></p>
</body>
</html>
