<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>流程模型(vform)</title>
<#include "/com/evnolio/vform/vform_js.ftl">
</head>
<body>
<h1>流程模型(vform)</h1>
<p><a href="${ctx}/form">首页</a> <a href="${ctx}/vform/flowmodel/add">新增流程</a></p>
<form id="search" onsubmit="page(0);return false">
	名称 <input name="name"> 代码 <input name="key"> 分类 <input name="category"> <button type="submit">查询</button>
</form>
<table border="1">
	<thead><tr><th>名称</th><th>代码</th><th>分类</th><th>版本</th><th>更新时间</th><th>操作</th></tr></thead>
	<tbody id="models"></tbody>
</table>
<p><button onclick="page(start - 10)">上一页</button> <span id="total"></span> <button onclick="page(start + 10)">下一页</button></p>
<script>
var start = 0, total = 0;
function page(s) {
	start = s < 0 ? 0 : (total && s >= total ? start : s);
	var q = new URLSearchParams(new FormData(document.getElementById('search')));
	vGrid('/vform/flowmodel/grid?start=' + start + '&limit=10&' + q, 'models', function (m) {
		return [esc(m.name), esc(m.key), esc(m.category), m.version == null ? '' : m.version, m.lastUpdateTime ? new Date(m.lastUpdateTime).toLocaleString() : '',
			'<a href="' + ctx + '/vform/flowmodel/modify/' + m.id + '">修改</a>'];
	}).then(function (g) { total = g.totalCount; document.getElementById('total').textContent = '共 ' + total + ' 条'; });
}
page(0);
</script>
</body>
</html>
