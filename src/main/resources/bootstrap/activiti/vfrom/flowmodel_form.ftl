<#-- the edit view of vform/flowmodel/modify/{id} (the name the code returns): the same form as add -->
<#include "../flowmodel_form.ftl">
