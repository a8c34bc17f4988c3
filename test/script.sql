select 1
set owacgienv on
select 2
begin null; end;
set owacgienv off
select 3
