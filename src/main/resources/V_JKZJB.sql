-- CRM会员卡视图V_JKZJB的结构, 在PostgreSQL里以表代替
create table if not exists V_JKZJB (
    zkmc text,
    ckrmc text,
    hyid text,
    hykh text,
    cdnr text,
    gsmc text
);
