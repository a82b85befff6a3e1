<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>动态列表布局</title>
</head>
<body>
<p><a href="${ctx}/vform/dynamicList/list">动态列表</a></p>
<#if dynamicList??>
<h1>${dynamicList.name!?html} (${dynamicList.rawValue} 行 x ${dynamicList.colValue} 列)</h1>
<p>点击单元格定义或修改它的值：常量、JUEL表达式(如 ${r"${sumRow(form,0)}"})或 select 语句(可用 ${r"#{参数}"})。
	<a href="${ctx}/vform/dynamicList/view/${dynamicList.id}">查看</a></p>
<table border="1">
	<tr><th></th><#list 0..<dynamicList.colValue as c><th>${c}</th></#list></tr>
	<#list variableData as row>
	<tr><th>${row?index}</th>
		<#list row as v>
		<#if v??>
		<td><a href="${ctx}/vform/variable/modify/${v.id}">${v.varName!?html} [${v.varCode!?html}]</a><br><small>${v.varValue!?html}</small></td>
		<#else>
		<td><a href="${ctx}/vform/variable/add?listId=${dynamicList.id}&amp;row=${row?index}&amp;col=${v?index}">+</a></td>
		</#if>
		</#list>
	</tr>
	</#list>
</table>
<#else>
<p>列表不存在</p>
</#if>
</body>
</html>
