<#-- 页面模板(编辑): 生成表单页面(FreeMarker源码), 提交到 form/businessformtemplate/saveformdata -->
<#assign t = businsessFormTemplate d = "$">
${"<#"}ftl output_format="HTML">
${"<#"}setting number_format="computer">
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${(t.templateName!)?html}</title>
<script>var ctx = "${d}{ctx}";</script>
<script src="${d}{jsPath}/form.js?${d}{jsTime!}"></script>
</head>
<body>
<h2>${(t.templateName!)?html}</h2>
<form class="bizform" method="post" action="${d}{ctx}/form/businessformtemplate/saveformdata" onsubmit="return formSave(this)">
<input type="hidden" name="businessFormTemplateId" value="${t.id}">
<input type="hidden" name="businessFormDataId" value="${d}{businessFormDataId!}">
<p>标题 <input type="text" name="requestName" value="${d}{requestName!}"></p>
<#list businessBaseFormList as b>
${b.businessBaseHtml}
</#list>
<p><button type="submit">保存</button> <button type="button" onclick="formSave(this.form, 'inserttestformdata')">测试保存</button> <span id="msg"></span></p>
</form>
</body>
</html>
