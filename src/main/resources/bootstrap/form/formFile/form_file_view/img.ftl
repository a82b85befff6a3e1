<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${formFile.fileName?html}</title></head>
<body>
<h3>${formFile.fileName?html}</h3>
<img src="${ctx}/form/formfile/download?id=${formFile.id}" alt="${formFile.fileName?html}">
</body>
</html>
