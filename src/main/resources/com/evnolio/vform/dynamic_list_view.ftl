<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>动态列表</title>
</head>
<body>
<p><a href="${ctx}/vform/dynamicList/list">动态列表</a></p>
<#if dynamicList??>
<h1>${dynamicList.name!?html}</h1>
<form method="get" onsubmit="if(this.k.value){this.v.name=this.k.value;}this.k.disabled=true">
	查询参数 <input name="k" placeholder="参数名"> = <input name="v" placeholder="参数值"> <button type="submit">查询</button>
</form>
<table border="1">
	<#list variableData as row>
	<tr><#list row as cell><td>${(cell!'')?html}</td></#list></tr>
	</#list>
</table>
<#else>
<p>列表不存在</p>
</#if>
</body>
</html>
