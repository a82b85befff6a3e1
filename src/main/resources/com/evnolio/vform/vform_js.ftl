<#-- script helpers of the vform pages: post a form and show its message, fill a table from a grid URL -->
<script>var ctx = '${ctx}';</script>
<script src="${jsPath}/form.js?${jsTime}"></script>
<script>
function vPost(url, data, done) {
	fetch(ctx + url, {method: 'POST', body: new URLSearchParams(data)})
		.then(function (r) { return r.json(); })
		.then(function (m) { alert(m.msg); if (m.status == 1 && done) done(m); })
		.catch(function (e) { alert('出错了: ' + e); });
}
function vGrid(url, tbody, cells) {
	return fetch(ctx + url).then(function (r) { return r.json(); }).then(function (g) {
		var t = document.getElementById(tbody);
		t.innerHTML = '';
		g.data.forEach(function (row) {
			var tr = t.insertRow();
			cells(row).forEach(function (c) { tr.insertCell().innerHTML = c; });
		});
		return g;
	});
}
</script>
