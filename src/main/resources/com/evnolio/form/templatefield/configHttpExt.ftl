<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>扩展属性</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h2>扩展属性 - ${((templateField.labelName)!formField.fieldName)?html} (${formField.fieldCode?html})</h2>
<form id="extForm">
<input type="hidden" name="templateFieldId" value="${templateField.id}">
<p>控件的HTML属性, 如 style="width:300px"</p>
<textarea name="htmlAttr" rows="4" cols="80">${(templateField.htmlAttr!)?html}</textarea>
<p><button type="button" onclick="post('/form/templatefield/savehttpext', this.form).then(done)">保存</button> <a href="javascript:history.back()">返回</a></p>
</form>
<p id="msg"></p>
</body>
</html>
