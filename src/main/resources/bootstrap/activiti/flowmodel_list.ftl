<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>流程模型(vform)</title>
<script>var ctx = "${ctx}";</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
</head>
<body>
<h1>流程模型(vform)</h1>
<p><a href="${ctx}/form">首页</a> <a href="${ctx}/vform/flowmodel/add">新增流程</a></p>
<form id="search" onsubmit="models.load(this);return false">
	名称 <input name="name"> 代码 <input name="key"> 分类 <input name="category"> <button type="submit">查询</button>
</form>
<div id="models"></div>
<script>
var models = grid(document.getElementById('models'), '/vform/flowmodel/grid',
	[['name', '名称'], ['key', '代码'], ['category', '分类'], ['version', '版本'], [function (m) { return dateText(m.lastUpdateTime); }, '更新时间']],
	function (m) { return '<a href="' + ctx + '/vform/flowmodel/modify/' + esc(m.id) + '">修改</a>'; });
models.load(document.getElementById('search'));
</script>
</body>
</html>
