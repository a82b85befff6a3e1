<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>模板代码</title>
</head>
<body>
<h2>模板代码 - ${((template.templateName)!)?html}</h2>
<form method="post" action="${ctx}/form/businessformtemplate/savehtmlcode">
<input type="hidden" name="id" value="${template.id}">
<textarea name="htmlCode" rows="30" cols="120">${template.htmlCode!}</textarea>
<p><button type="submit">保存代码</button> <a href="${ctx}/form/businessformtemplate/list?businessFormId=${(template.businessFormId)!}">返回模板列表</a></p>
</form>
</body>
</html>
